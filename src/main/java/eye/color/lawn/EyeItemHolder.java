/*
 * Holds a grid cell's image view, stored as that cell's tag.
 */
package eye.color.lawn;

import android.widget.ImageView;

class EyeItemHolder {
ImageView imageView;
}
