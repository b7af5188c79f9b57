/*
 * Receives a tap on a preset row with its position and the full preset list.
 */
package com.galsaza.adapter;

import java.util.List;

import org.teleal.cling.support.c.a.c.KeySlot;

public abstract interface OnPresetClickListener
{
  public abstract void onPresetClick(int position, List<KeySlot> presets);
}
