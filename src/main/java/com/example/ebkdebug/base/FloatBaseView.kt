/*
 * Abstract base type that FloatIntent targets and DebugView extends; it declares no members.
 */
package com.example.ebkdebug.base

abstract class FloatBaseView
