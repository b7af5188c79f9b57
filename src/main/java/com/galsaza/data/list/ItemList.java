package com.galsaza.data.list;

import com.galsaza.data.info.NameValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable holder of name/value pairs. The list starts empty.
 */
public class ItemList implements Serializable
{
    public List<NameValue> items = new ArrayList();
}
