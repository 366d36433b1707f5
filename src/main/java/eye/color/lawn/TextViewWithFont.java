/*
 * TextView subclass that SetEyeActivity looks up for its title and Done label. Both constructors
 * that take layout attributes pass them to init after the superclass has applied them.
 */
package eye.color.lawn;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewWithFont extends TextView {
    
    public TextViewWithFont(Context context) {
        super(context);
    }

    public TextViewWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TextViewWithFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
    
    }
    
    
}
