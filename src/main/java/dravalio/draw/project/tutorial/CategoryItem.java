package dravalio.draw.project.tutorial;

/**
 * One entry of the category drawer; index -1 stands for all tutorials.
 */
public class CategoryItem {

    private final int index;

    private final int iconResId;

    public CategoryItem(int index, int iconResId) {
        this.index = index;
        this.iconResId = iconResId;
    }

    /**
     * -1 for the all-tutorials entry; any other value names a single category.
     */
    public int getIndex() {
        return index;
    }

    public int getIconResId() {
        return iconResId;
    }

}
