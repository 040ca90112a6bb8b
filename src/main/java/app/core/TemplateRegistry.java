package app.core;
import androidx.car.app.model.Template;

import androidx.car.app.model.GridTemplate;
import androidx.car.app.model.ListTemplate;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.PaneTemplate;
import androidx.car.app.model.SearchTemplate;
import androidx.car.app.navigation.model.NavigationTemplate;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Registry of car app template classes held as a set. DEFAULT lists the List, Pane, Grid, Message,
 * Search and Navigation templates.
 */
public class TemplateRegistry {
    public static final TemplateRegistry DEFAULT;
    public final HashSet templates;

    static {
        new TemplateRegistry(Arrays.asList(new Class[]{ListTemplate.class, PaneTemplate.class, GridTemplate.class, MessageTemplate.class, SearchTemplate.class}));
        // DEFAULT is the only registry kept in a field; its set holds six classes.
        DEFAULT = new TemplateRegistry(Arrays.asList(new Class[]{ListTemplate.class, PaneTemplate.class, GridTemplate.class, MessageTemplate.class, SearchTemplate.class, NavigationTemplate.class}));
    }

    private TemplateRegistry(List<Class<? extends Template>> list) {
        // Copies the list into a HashSet, so a repeated class counts once and list order is not
        // kept.
        this.templates = new HashSet<>(list);
    }
}
