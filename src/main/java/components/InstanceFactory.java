package components;

public interface InstanceFactory {

    Object convertEvent(Dependencies container);
}
