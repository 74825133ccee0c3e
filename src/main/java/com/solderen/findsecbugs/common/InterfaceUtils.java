package com.solderen.findsecbugs.common;

import edu.umd.cs.findbugs.ba.Hierarchy;

import org.apache.bcel.classfile.JavaClass;

/**
 * Type checks for the detectors.
 */
public class InterfaceUtils {

    /**
     * Whether the class is one of the given types or a subtype of one (class or interface). A type
     * the analysis can't look up counts as not matching.
     */
    public static boolean isSubtype(JavaClass javaClass, String... superTypes) {
        // Hierarchy resolves types by name on the analysis class path.
        String className = javaClass.getClassName();
        for (String superType : superTypes) {
            try {
                // A type that can't be resolved is skipped, and the remaining types are still
                // checked.
                if (Hierarchy.isSubtype(className, superType)) {
                    return true;
                }
            } catch (ClassNotFoundException e) {
                // not on the analysis class path: not a match
            }
        }
        return false;
    }
}
