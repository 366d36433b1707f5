/*
 * newInstance stores the items in the arguments bundle, which is kept when the fragment is
 * recreated; onCreateView reads them back into an auto-fitting grid, and each tap goes to the host
 * activity as a mode and the item string.
 */
package eye.color.lawn;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.Arrays;

/**
 * A grid of lens files or palette colours. A tap hands the item to the activity, with 1 for a
 * colour (an item holding "#") and 0 for a lens file.
 */
public class EyeListFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Create the fragment only through here: onCreateView reads the "items" argument and fails
     * without it.
     */
    public static EyeListFragment newInstance(String[] items, boolean flag) {
        EyeListFragment fragment = new EyeListFragment();
        Bundle args = new Bundle();
        args.putStringArray("items", items);
        args.putBoolean("flag", flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth((int) getResources().getDimension(R.dimen.dp80));
        grid.setAdapter(new EyeGridAdapter(getActivity(), Arrays.asList(getArguments().getStringArray("items"))));
        grid.setOnItemClickListener(this);
        return grid;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The host activity must implement OnEyeSelectedListener, or the cast on the next line
        // throws ClassCastException.
        String item = (String) parent.getItemAtPosition(position);
        ((OnEyeSelectedListener) getActivity()).onEyeSelected(item.contains("#") ? 1 : 0, item);
    }
}
