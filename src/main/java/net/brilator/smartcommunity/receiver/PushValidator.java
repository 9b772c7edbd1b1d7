package net.brilator.smartcommunity.receiver;

/**
 * Checks for the push alias and tag calls.
 */
class PushValidator {

    /**
     * Alias and tag: letters, digits, Chinese characters and _!@#$&*+=.| only.
     */
    static boolean isValidTagAlias(String s) {
        return s.matches("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");
    }
}
