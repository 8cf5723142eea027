/*
 * Tutorial item that adds an image count and resolves image paths in the images asset folder by
 * tutorial index. It parcels its parent's fields first and then the count. Its Parcel constructor
 * reads them back in the same order.
 */
package dravalio.draw.project.tutorial;

import android.os.Parcel;

import androidx.collection.ArrayMap;

import java.util.Locale;

/**
 * Содержит данные туториала на основе изображении.
 */
@SuppressWarnings("unused")
public class ImageTutorial extends TutorialItem {

    /**
     * Кол-во изображений.
     */
    private int imageCount;

    public ImageTutorial(int index, int pageCount, int imageCount, String title, boolean enabled,
                         ArrayMap<String, String> titles) {
        super(index, pageCount, title, enabled, titles);
        this.imageCount = imageCount;
    }

    /**
     * @return Путь к обложке.
     */
    public String getCoverPath() {
        // Index -1 maps to file 0.png, so the cover sits in the same folder as the pages, which
        // start at 1.png.
        return getImagePath(-1);
    }

    /**
     * @param index Индекс изображения.
     * @return Путь к изображению.
     */
    public String getImagePath(int index) {
        // Image indices are zero-based, while file names start at 1: for tutorial 3, image 0
        // resolves to images/3/1.png.
        return String.format(Locale.US, "file:///android_asset/images/%d/%d.png", this.index, index + 1);
    }

    /**
     * @return Кол-во изображений.
     */
    public int getImageCount() {
        return imageCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.imageCount);
    }

    protected ImageTutorial(Parcel in) {
        super(in);
        this.imageCount = in.readInt();
    }

    public static final Creator<ImageTutorial> CREATOR = new Creator<ImageTutorial>() {
        @Override
        public ImageTutorial createFromParcel(Parcel source) {
            return new ImageTutorial(source);
        }

        @Override
        public ImageTutorial[] newArray(int size) {
            return new ImageTutorial[size];
        }
    };
}
