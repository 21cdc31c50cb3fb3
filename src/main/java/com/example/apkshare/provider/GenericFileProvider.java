package com.example.apkshare.provider;

import android.support.v4.content.FileProvider;

/**
 * File Provider class for accessing shared files.
 */
public class GenericFileProvider extends FileProvider {
}
