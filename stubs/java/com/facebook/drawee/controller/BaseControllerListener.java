/* Stand-in for Fresco's com.facebook.drawee.controller.BaseControllerListener: a listener that does nothing with the load's events. */
package com.facebook.drawee.controller;

public class BaseControllerListener<INFO> {
}
