package com.Hotel.MinoTro.sender.model.response.im.initImBasicData;

import java.io.Serializable;

/**
 * The state of one chat module (B2C, C2B, B2B, B2O, O2B) in ModulesInfo. The app reads none of
 * its fields.
 */
public class ModuleType implements Serializable {
}
