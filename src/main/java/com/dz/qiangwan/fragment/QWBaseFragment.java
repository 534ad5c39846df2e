package com.dz.qiangwan.fragment;

import android.app.Fragment;

/**
 * Fragment的基类
 */
public class QWBaseFragment extends Fragment {
}
