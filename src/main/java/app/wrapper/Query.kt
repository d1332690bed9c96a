/*
 * Has no members, so each instance is equal only to itself.
 */
package app.wrapper

class Query
