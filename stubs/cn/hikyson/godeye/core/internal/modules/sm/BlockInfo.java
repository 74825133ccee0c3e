// Stand-in for AndroidGodEye: not the vendor's code; one main-thread block: long or short, and its type
// ("LongBlock" or "ShortBlock").
package cn.hikyson.godeye.core.internal.modules.sm;

import cn.hikyson.godeye.core.internal.modules.sm.core.LongBlockInfo;
import cn.hikyson.godeye.core.internal.modules.sm.core.ShortBlockInfo;

public class BlockInfo {

    public LongBlockInfo longBlockInfo;
    public ShortBlockInfo shortBlockInfo;
    public String blockType;
}
