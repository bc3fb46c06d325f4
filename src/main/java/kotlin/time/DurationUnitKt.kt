/*
 * Declares a subclass of DurationUnitBase that adds no members of its own.
 */
package kotlin.time

import unnamed.DurationUnitBase

class DurationUnitKt : DurationUnitBase()
