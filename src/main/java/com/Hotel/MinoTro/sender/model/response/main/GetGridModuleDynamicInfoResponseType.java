/*
 * Returns per-module badge data for the grid as a public list.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

import java.util.List;

public class GetGridModuleDynamicInfoResponseType extends EbkBaseResponse {
        public List<ModuleDynamicInfo> modules;

        /**
         * A non-static inner class, so creating one needs an enclosing response, as in
         * response.new ModuleDynamicInfo().
         */
        public class ModuleDynamicInfo {
            public String key;
            public int unReadCount;
            public int cornerMarkType;      // 0 不展示 1 仅角标 2 显示角标和计数
        }
}
