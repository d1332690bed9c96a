package gmsclient

/**
 * A client of a bound service, holding the service interface made from its binder.
 */
abstract class ServiceClient(val service: Any)
