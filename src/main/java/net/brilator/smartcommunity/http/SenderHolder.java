/*
 * Holds the lazily created single HttpSender returned by HttpSender.getInstance.
 */
package net.brilator.smartcommunity.http;

class SenderHolder{
    static HttpSender instance = new HttpSender();
}
