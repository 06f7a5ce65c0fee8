/*
 * Stand-in for ShareSDK's PlatformActionListener (a share service no registry serves).
 */
package cn.sharesdk.framework;

public interface PlatformActionListener {
}
