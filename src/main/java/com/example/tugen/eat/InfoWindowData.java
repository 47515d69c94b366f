/*
 * Holds what one restaurant marker's info window shows: an image drawable name, the lunch hours or
 * "Suljettu", and today's menu lines. MainActivity fills it on a marker click and stores it as the
 * marker tag.
 */
package com.example.tugen.eat;

import java.util.List;

public class InfoWindowData
{
    private String image;
    private String info;
    private List<String> menu;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getinfo() {
        return info;
    }

    public void setInfo(String text) {
        this.info = text;
    }
    public void setmenu(List<String> text){this.menu=text;}
    public  List<String> getmenu(){return menu;}
}
