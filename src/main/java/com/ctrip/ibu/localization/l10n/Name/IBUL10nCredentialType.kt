package com.ctrip.ibu.localization.l10n.Name

/**
 * The kind of document a name is entered for; its lowercased name is part of the translation keys.
 */
enum class IBUL10nCredentialType {
    /**
     * Renaming a constant changes its lowercased key, such as "usual", and so the texts it finds.
     */
    Usual,
    UsualNoMidName
}
