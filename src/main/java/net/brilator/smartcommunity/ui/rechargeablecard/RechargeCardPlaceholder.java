/*
 * Declares an empty package-private class with no fields or methods.
 */
package net.brilator.smartcommunity.ui.rechargeablecard;

class RechargeCardPlaceholder {
}
