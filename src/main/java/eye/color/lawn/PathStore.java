package eye.color.lawn;

import android.graphics.Path;

/**
 * The two eye outlines drawn on the select screen, kept for the colour screen: the primary one is
 * the left eye's, the secondary one the right eye's.
 */
public class PathStore {
    private static final PathStore instance = new PathStore();

    private Path primaryPath;
    private Path secondaryPath;

    public static PathStore getInstance() {
        return instance;
    }

    public Path getPrimaryPath() {
        return primaryPath;
    }

    public void setPrimaryPath(Path primaryPath) {
        this.primaryPath = primaryPath;
    }

    public Path getSecondaryPath() {
        return secondaryPath;
    }

    public void setSecondaryPath(Path secondaryPath) {
        this.secondaryPath = secondaryPath;
    }
}
