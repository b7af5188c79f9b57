/*
 * Serializable pair of name and value strings, both starting empty.
 */
package com.galsaza.data.info;

import java.io.Serializable;

public class NameValue implements Serializable
{
    public String name  = "";
    public String value = "";
}
