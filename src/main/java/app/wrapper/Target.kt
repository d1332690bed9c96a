/*
 * Class with no members; instances compare by identity.
 */
package app.wrapper

class Target
