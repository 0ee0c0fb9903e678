/*
 * Working replacement of lzy ImagePicker's ImageItem (library not served by any registry): one
 * picked image, as the result list of ImageGridActivity carries it.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
}
