package com.evtazo.goods;

import androidx.core.content.FileProvider;

/**
 * 继承系统的FileProvider
 */
public class DemoFileProvider extends FileProvider {
}
