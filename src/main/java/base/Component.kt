package base

/**
 * A new component registers under its parent, which keeps its children.
 */
open class Component(@JvmField val parent: Component?) {
    @JvmField val children = mutableListOf<Component>()

    init {
        parent?.children?.add(this)
    }
}
