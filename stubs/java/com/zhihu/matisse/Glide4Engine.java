/* Stand-in for the Glide 4 ImageEngine of Matisse's sample (com.zhihu.matisse), which the app imports from this package. */
package com.zhihu.matisse;

import com.zhihu.matisse.engine.ImageEngine;

public class Glide4Engine implements ImageEngine {
}
