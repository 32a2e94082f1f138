package com.eldarix.location.ui.fragment.street;

import com.eldarix.location.ui.fragment.MapFragment;

/**
 * 地图版的第二个标签页：即 MapFragment
 */
public class StreetHomeFragment extends MapFragment {
}
