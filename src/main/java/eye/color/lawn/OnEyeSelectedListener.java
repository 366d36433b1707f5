package eye.color.lawn;

/**
 * Told of a pick in the eye grids: eyeFileMode is 1 for a colour and 0 for a lens file.
 */
public interface OnEyeSelectedListener {
    void onEyeSelected(int eyeFileMode, String item);
}
