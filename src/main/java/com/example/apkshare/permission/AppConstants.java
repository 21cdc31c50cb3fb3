/*
 * An empty final class that declares no fields or methods.
 */
package com.example.apkshare.permission;

public final class AppConstants {
}
