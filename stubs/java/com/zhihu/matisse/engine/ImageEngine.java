/* Stand-in for Matisse (com.zhihu.matisse): image loader type handed to the picker. The stand-in picker uses the
   system chooser, which draws its own thumbnails, so the engine is only kept in the selection spec. */
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
