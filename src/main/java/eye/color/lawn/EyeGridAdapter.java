/*
 * Fills a grid with eye choices from a list of strings: an item containing '#' is a colour, shown
 * as a white eye image from the assets tinted with that colour, and any other item is an image
 * file name in the eyes asset folder. Cells are reused through an EyeItemHolder kept as each
 * view's tag.
 */
package eye.color.lawn;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

class EyeGridAdapter extends ArrayAdapter {
    public EyeGridAdapter(Context context, List items) {
        super(context, R.layout.grid_item, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        EyeItemHolder viewHolder;
        // Only a newly inflated cell gets a holder and the fixed square dp80 size; a recycled cell
        // already has both.
        if (view == null) {
            view = View.inflate(getContext(), R.layout.grid_item, null);
            viewHolder = new EyeItemHolder();
            viewHolder.imageView = (ImageView) view.findViewById(R.id.eye_item);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    (int) getContext().getResources().getDimension(R.dimen.dp80),
                    (int) getContext().getResources().getDimension(R.dimen.dp80));
            viewHolder.imageView.setLayoutParams(layoutParams);
            view.setTag(viewHolder);
        }
        viewHolder = (EyeItemHolder) view.getTag();
        // getItem returns Object, so every item must be a String or this cast fails.
        if (((String) getItem(position)).contains("#")) {
            Drawable d;
            try {
                InputStream in = getContext().getAssets().open("mask/" + "white_eye.png");
                d = Drawable.createFromStream(in, null);
                in.close();
                viewHolder.imageView.setImageDrawable(d);
            } catch (IOException e) {
                // asset missing: keep the current image
            }
            String itemHeader = (String) getItem(position);
            // SRC_ATOP tints only where the white eye is opaque, leaving transparent parts clear;
            // Color.parseColor throws IllegalArgumentException for a string it can't parse.
            viewHolder.imageView.setColorFilter(Color.parseColor(itemHeader), PorterDuff.Mode.SRC_ATOP);
        } else {
            // A recycled view may still carry a colour's tint.
            viewHolder.imageView.clearColorFilter();
            try {
                InputStream in = getContext().getAssets().open("eyes/" + (String) getItem(position));
                Drawable d = Drawable.createFromStream(in, null);
                in.close();
                viewHolder.imageView.setImageDrawable(d);
            } catch (IOException e) {
                // asset missing: keep the current image
            }
        }
        return view;
    }
}
