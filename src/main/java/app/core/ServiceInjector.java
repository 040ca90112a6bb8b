package app.core;

/**
 * What RenmeDorServiceBase casts the service's generated component to before it injects
 * RenmeDorService from the component's parent providers (Hilt's RenmeDorService_GeneratedInjector role).
 */
public interface ServiceInjector {
}
