/*
 * Holds the relative paths, under a fonts folder, of eight TrueType font files as shared string
 * constants, so each path is spelled in one place; the class holds nothing else.
 */
package com.belrarix.nammaoorutaxicustomer.utils;

public class FontConstants {

    public static final String pathRobotoBold = "fonts/Roboto-Bold.ttf";
    public static final String pathRobotoItalic = "fonts/Roboto-Italic.ttf";
    public static final String pathRobotoBlack = "fonts/Roboto-Black.ttf";

    public static final String pathDigitalRegular = "fonts/DigitalRegular.ttf";
    public static final String pathGillsons = "fonts/gillsons.ttf";
    public static final String pathOldStamper = "fonts/old_stamper.ttf";
    public static final String pathRobotoCondensedRegular = "fonts/RobotoCondensed-Regular.ttf";
    public static final String pathRobotoCondensedLight = "fonts/RobotoCondensed-Light.ttf";

}
