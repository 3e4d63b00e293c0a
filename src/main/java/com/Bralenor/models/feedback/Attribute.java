/*
 * Describes one feedback attribute and the options a user can pick for it. Its flags (single
 * value, required, category, predefined values) are ints rather than booleans. It also holds a
 * char limit, a validation string, a sort order and display text.
 */
package com.Bralenor.models.feedback;

import java.io.Serializable;
import java.util.ArrayList;

public class Attribute implements Serializable {

    /**
     * A selectable option; isSelected keeps the selection state next to the option's id and name.
     */
    public class Option implements Serializable {
        public int id;
        public String name;
        public boolean isSelected;
    }

    public int id;
    public int isSingleValue;
    public int isRequired;
    public String name;
    public String dataType;
    public int isCategory;
    public int charLimit;
    public int areValuesPredefined;
    public String validation;
    public int sortOrder;
    public String displayText;
    public ArrayList<Option> options;
}
