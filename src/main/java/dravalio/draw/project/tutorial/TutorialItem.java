/*
 * Parcelable base for tutorial entries holding an index, a page count, a title, an enabled flag
 * and a map of titles by locale code. Subclasses extend writeToParcel and the Parcel constructor
 * by calling the parent first. The field order written here must therefore stay identical to the
 * order read back. The enabled flag is the only field with a setter.
 */
package dravalio.draw.project.tutorial;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import java.util.Map;

/**
 * Содержит данные пункта туториала.
 */
@SuppressWarnings("unused")
abstract class TutorialItem implements Parcelable {

    /**
     * Порядковый номер туториала.
     */
    protected int index;

    /**
     * Кол-во страниц текста.
     */
    protected int pageCount;

    /**
     * Название.
     */
    protected String title;

    /**
     * Статус блокировки.
     */
    protected boolean enabled;

    /**
     * Локализованные строки.
     */
    protected ArrayMap<String, String> titles;

    TutorialItem(int index, int pageCount, String title, boolean enabled,
                 ArrayMap<String, String> titles) {
        this.index = index;
        this.pageCount = pageCount;
        this.title = title;
        this.enabled = enabled;
        this.titles = titles;
    }

    /**
     * @return Кол-во страниц текста.
     */
    public int getPageCount() {
        return pageCount;
    }

    /**
     * @return Порядковый номер.
     */
    public int getIndex() {
        return index;
    }

    /**
     * @return Название.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Получение локализованной строки.
     *
     * @return Строка согласно языка.
     */
    public String getLocalizedTitle(String localeCode) {
        // Looks up the exact locale code first. A missing or empty entry falls back to the en
        // entry, which is itself null if the map has no en key.
        String result = titles.get(localeCode);
        //если нет данной локали, используем en
        if (TextUtils.isEmpty(result)) {
            result = titles.get("en");
        }
        return result;
    }

    /**
     * @return Статус блокировки.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Установка статуса блокировки.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        dest.writeInt(this.pageCount);
        dest.writeString(this.title);
        // The flag is written as a byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        // The map is written as its size followed by key and value string pairs. The Parcel
        // constructor reads them back into an ArrayMap presized to that count.
        dest.writeInt(this.titles.size());
        for (Map.Entry<String, String> entry : this.titles.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    protected TutorialItem(Parcel in) {
        this.index = in.readInt();
        this.pageCount = in.readInt();
        this.title = in.readString();
        this.enabled = in.readByte() != 0;
        int titlesSize = in.readInt();
        this.titles = new ArrayMap<>(titlesSize);
        for (int i = 0; i < titlesSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.titles.put(key, value);
        }
    }
}
