package ctrip.android.view.h5.view;

import android.graphics.Color;

/**
 * The title bar styles a page can ask for (its navBarStyle): the name the page uses, and the
 * colors of the bar, its icons and its title.
 */
public enum H5TitleBarEnum {
    /**
     * Colors are parsed once, when the enum loads; a malformed hex string would throw there.
     */
    BLUE_TITLE_BAR("blue", Color.parseColor("#099FDE"), Color.WHITE, Color.WHITE),
    WHITE_TITLE_BAR("white", Color.WHITE, Color.parseColor("#333333"), Color.parseColor("#333333")),
    GRAY_TITLE_BAR("gray", Color.parseColor("#F5F5F5"), Color.parseColor("#333333"), Color.parseColor("#333333"));

    /**
     * This private field does not touch Enum.name(): getName gives the page's style name ("blue"),
     * while name() gives the constant ("BLUE_TITLE_BAR").
     */
    private final String name;
    private final int backgroundColor;
    private final int iconColor;
    private final int titleColor;

    H5TitleBarEnum(String name, int backgroundColor, int iconColor, int titleColor) {
        this.name = name;
        this.backgroundColor = backgroundColor;
        this.iconColor = iconColor;
        this.titleColor = titleColor;
    }

    public String getName() {
        return name;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getIconColor() {
        return iconColor;
    }

    public int getTitleColor() {
        return titleColor;
    }
}
