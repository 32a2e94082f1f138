package com.eldarix.location.net.res;

/**
 * Answer of user/sendMessageCode. No caller reads a field of it.
 */
public class VerificationRes {
}
