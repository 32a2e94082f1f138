package com.eldarix.location.net.res;

/**
 * Answer of config/findConfig. No caller reads a field of it.
 */
public class ConfigRes {
}
