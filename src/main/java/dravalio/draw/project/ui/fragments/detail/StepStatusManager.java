/*
 * Tracks which image of a tutorial is shown, whether it is mirrored and whether the controls are
 * visible, and reports each change to a listener. State comes from a saved bundle or defaults to
 * step 0, not mirrored, visible. saveState writes the same three keys back.
 */
package dravalio.draw.project.ui.fragments.detail;

import android.os.Bundle;

import dravalio.draw.project.tutorial.ImageTutorial;

class StepStatusManager {

    private final ImageTutorial images;
    private final StepListener listener;
    /**
     * next and previous keep this within 0..count-1; a restored value is used as it is.
     */
    private int position;
    private boolean reversed;
    private boolean visible;

    /**
     * listener may be null, in which case changes happen silently.
     */
    StepStatusManager(ImageTutorial images, Bundle savedState, StepListener listener) {
        this.images = images;
        this.position = savedState != null ? savedState.getInt("position") : 0;
        this.reversed = savedState != null && savedState.getBoolean("reversed");
        this.visible = savedState == null || savedState.getBoolean("visible", true);
        this.listener = listener;
    }

    Object getCurrentImage() {
        return images.getImagePath(position);
    }

    int getPosition() {
        return position;
    }

    int getCount() {
        return images.getImageCount();
    }

    boolean isReversed() {
        return reversed;
    }

    boolean isVisible() {
        return visible;
    }

    /**
     * At the last step this does nothing and sends no callback. For example, with count 3 and
     * position 2 it is a no-op.
     */
    public void next() {
        if (position < getCount() - 1) {
            position += 1;
            if (listener != null) {
                listener.onStepChanged(getCurrentImage(), reversed, visible, position, getCount());
            }
        }
    }

    public void previous() {
        if (position > 0) {
            position -= 1;
            if (listener != null) {
                listener.onStepChanged(getCurrentImage(), reversed, visible, position, getCount());
            }
        }
    }

    /**
     * Reports through onStepChanged with an unchanged position, so the host reloads the same image
     * with the new mirroring.
     */
    public void toggleReversed() {
        reversed = !reversed;
        if (listener != null) {
            listener.onStepChanged(getCurrentImage(), reversed, visible, position, getCount());
        }
    }

    public Bundle saveState() {
        final Bundle state = new Bundle();
        state.putInt("position", position);
        state.putBoolean("reversed", reversed);
        state.putBoolean("visible", visible);
        return state;
    }

    /**
     * Reports only through onVisibilityChanged, so the image is not reloaded.
     */
    public void toggleVisible() {
        visible = !visible;
        if (listener != null) {
            listener.onVisibilityChanged(visible, position, getCount());
        }
    }

    interface StepListener {

        void onStepChanged(Object newImagePath, boolean currentReverse, boolean currentVisible, int newStepPosition, int count);

        void onVisibilityChanged(boolean visible, int currentStepPosition, int count);
    }

}
