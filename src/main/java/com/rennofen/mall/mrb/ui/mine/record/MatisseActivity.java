package com.rennofen.mall.mrb.ui.mine.record;

/**
 * 相册选择页：按 Matisse.from(...) 设置的类型、数量和过滤条件选择图片或视频，
 * 选中文件的路径以 EXTRA_RESULT_SELECTION_PATH ("extra_result_selection_path") 返回，与拍照页 CameraActivity 相同。
 */
public class MatisseActivity extends com.zhihu.matisse.ui.MatisseActivity {
}
