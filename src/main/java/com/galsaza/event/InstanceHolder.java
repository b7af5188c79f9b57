/*
 * Holds the single UpdateNotifier that getInstance returns; it is created when this class is first
 * loaded.
 */
package com.galsaza.event;

final class InstanceHolder
{
  public static final UpdateNotifier instance = new UpdateNotifier();
}
