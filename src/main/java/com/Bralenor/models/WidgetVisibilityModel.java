/*
 * Minimum and maximum Android and iOS version strings for a widget.
 */
package com.Bralenor.models;

import java.io.Serializable;

public class WidgetVisibilityModel implements Serializable {
        public String minAndroidVersion;
        public String maxAndroidVersion;
        public String minIosVersion;
        public String maxIosVersion;
}
