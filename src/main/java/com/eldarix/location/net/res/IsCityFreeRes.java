package com.eldarix.location.net.res;

/**
 * Answer of config/findConfigAddress. No caller reads a field of it.
 */
public class IsCityFreeRes {
}
