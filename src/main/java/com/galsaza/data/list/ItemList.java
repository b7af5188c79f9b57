package com.galsaza.data.list;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable holder of one group of song lists. The list starts empty.
 */
public class ItemList implements Serializable
{
    public List<ClassifyItem> items = new ArrayList();
}
