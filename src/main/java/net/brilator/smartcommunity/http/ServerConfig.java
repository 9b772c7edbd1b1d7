/*
 * Supplies the base address that ApiUrls prepends to every path, read once when ApiUrls is
 * initialized.
 */
package net.brilator.smartcommunity.http;

public class ServerConfig {

	public static  String baseUrl = "http://api.community-service.example:19999/znsq/";
}
