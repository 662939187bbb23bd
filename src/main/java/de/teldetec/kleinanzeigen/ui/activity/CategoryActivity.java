/*
 * Lets the user pick a category by walking a tree loaded from the web service, and returns the
 * choice to the caller through setResult. In search mode it starts at the root categories. In
 * insert mode it first requests categories matching the entered headline and shows them as
 * recommendations above the root list. Responses are handled in onEventMainThread methods for
 * three event types, which are registered on the default EventBus only between onStart and onStop.
 * Opening a section pushes the previous category onto categoryStack, and back pops it to reload
 * the parent.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.greenrobot.event.EventBus;
import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponseEvent;
import de.teldetec.kleinanzeigen.data.webservice.entity.TeldetecJsonApiCallback;
import de.teldetec.kleinanzeigen.data.webservice.entity.category.Category;
import de.teldetec.kleinanzeigen.data.webservice.entity.category.CategoryResponse;
import de.teldetec.kleinanzeigen.data.webservice.request.category.LoadCategoriesTask;
import de.teldetec.kleinanzeigen.ui.adapter.CategoryAdapter;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class CategoryActivity
        extends AppCompatActivity
        implements CategoryAdapter.CategoryAdapterListener {

    public static final int defaultCode = 0;

    /**
     * When this extra is true the activity runs in insert mode; when it is false or absent it runs
     * in search mode.
     */
    private static final String SEARCH_MODE = "browseForInsertAd";

    private static final String SEARCH_QUERY = "enteredHeadline";

    /**
     * Result keys: the chosen Category is stored as a Parcelable, and its comment only when the
     * comment is non-empty.
     */
    private static final String CATEGORY_KEY = "CategoryActivity.category";

    private static final String CATEGORY_COMMENT_KEY = "CategoryActivity.categoryComment";

    private static final String CATEGORY_MODE_INSERT = "insert";

    private static final String CATEGORY_MODE_SEARCH = "search";

    Toolbar toolbar;

    TextView errorText;

    ProgressBar loadIndicator;

    RecyclerView list;

    @Inject
    TeldetecJsonApi jsonApi;

    @Inject
    PreferenceHelper prefHelper;

    @Inject
    Analytics analytics;

    /**
     * The categories above currentCategory, oldest first; the first entry is null when browsing
     * started at the top level.
     */
    public ArrayList<Category> categoryStack;

    /**
     * The category whose children are shown, or null at the top level.
     */
    public Category currentCategory;

    public CategoryAdapter adapter;

    public EventBus eventBus;

    public List<Category> categories;

    // Search variables
    public boolean searchMode;

    public String headline;

    public String mode;

    /**
     * Cached headline matches, so returning to the top in insert mode shows them again without
     * another request.
     */
    public CategoryResponse categoryResponse;

    public CategoryActivity() {
        super();
        categories = null;
    }

    public final void finishWithCategory(final Category category) {
        final Intent resultIntent = new Intent();

        // A null category, which comes from the synthetic entry at the top level, is returned as a
        // default category built from "0" values and the default category label.
        if (category != null) {
            resultIntent.putExtra(
                    CATEGORY_KEY,
                    (Parcelable) category);
            if (!TextUtils.isEmpty(category.getComment())) {
                resultIntent.putExtra(
                        CATEGORY_COMMENT_KEY,
                        category.getComment());
            }
        } else {
            resultIntent.putExtra(
                    CATEGORY_KEY,
                    (Parcelable) new Category(
                            "0",
                            getString(R.string.search_label_default_category),
                            "0",
                            null));
        }

        setResult(
                RESULT_OK,
                resultIntent);
        finish();
    }

    /**
     * A path number "0" returns the current category. In search mode, a category flagged
     * "DSPRSLT" is returned directly. Only sections ("SEC") open their sub categories.
     */
    @Override
    public void onCategoryClicked(final Category category) {
        // The synthetic top entry added by showCategories has path "0", so picking it returns the
        // category being browsed.
        if ("0".equals(category.getCatPathNo())) {
            finishWithCategory(currentCategory);
        } else if (searchMode && category.getCatInsertFlags() != null && category.getCatInsertFlags().contains("DSPRSLT")) {
            finishWithCategory(category);
        } else if (category.getCatTypId() == null || !category.getCatTypId().equals("SEC")) {
            finishWithCategory(category);
        } else {
            loadCategory(category, true);
        }
    }

    public final void loadCategory(
            final Category category,
            final boolean pushCategory) {
        // A null category means the top level. With parents still on the stack, or in search mode,
        // the root list is loaded; otherwise insert mode shows matches plus the root list through
        // loadInitialCategories.
        if (category == null) {
            if (categoryStack.size() > 0) {
                loadRootCategories();
            } else if (searchMode) {
                loadRootCategories();
            } else {
                loadInitialCategories();
            }
        } else {
            // Back navigation passes false, since onBackPressed has already popped the stack.
            // Example: browsing root, then A, then B leaves the stack as [null, A] with B current.
            // Back pops A and reloads it, and a second back pops null and reloads the top level.
            if (pushCategory) {
                categoryStack.add(currentCategory);
                currentCategory = category;
            }

            loadIndicator.setVisibility(View.VISIBLE);

            final LoadCategoriesTask task = new LoadCategoriesTask(
                    jsonApi,
                    getApplicationContext(),
                    category.getCatPathNo(),
                    LoadCategoriesTask.REQUEST_TYPE_GET_SUB_CATEGORIES,
                    mode);
            task.execute();
        }
    }

    /**
     * Loads the first level of categories (all root categories).
     */
    public final void loadRootCategories() {

        // Root categories
        loadIndicator.setVisibility(View.VISIBLE);

        final LoadCategoriesTask categoryListTask = new LoadCategoriesTask(
                jsonApi,
                getApplicationContext(),
                "0",
                LoadCategoriesTask.REQUEST_TYPE_GET_CATEGORIES,
                mode);
        categoryListTask.execute();
    }

    public final void showCategories(
            final List<Category> rawCategoryList,
            final boolean addMode) {

        // A null list means the load failed; the current list and adapter stay unchanged.
        if (rawCategoryList == null) {
            Toast.makeText(this, R.string.common_error_trylater_message, Toast.LENGTH_LONG).show();
            errorText.setVisibility(View.VISIBLE);
            return;
        }

        categories = rawCategoryList;

        // Insert mode drops read-only categories. The list from the response is changed in place,
        // since categories refers to the same object.
        if (!searchMode) {
            final Iterator<Category> catIt = categories.iterator();
            while (catIt.hasNext()) {
                final Category category = catIt.next();
                if (category.getCatInsertFlags() != null && category.getCatInsertFlags().contains("RDONLY")) {
                    catIt.remove();
                }
            }
        }

        // Recommendations come from the headline matches and leave the main category list alone.
        if (addMode) {
            adapter.setRecommendations(categories);
        } else {
            // Search mode prepends a synthetic entry with path "0". Inside a category it offers
            // all of that category, using the first child's icon; at the top level it stands for
            // the default category.
            if (searchMode) {
                final String categoryName;
                final String categoryIconUrl;

                if (currentCategory != null) {
                    adapter.clearRecommendations();
                    categoryName = getString(R.string.category_choose_all_in_format, currentCategory.getCatName());
                    categoryIconUrl = categories.isEmpty() ? null : categories.get(0).getCatIconUrl();
                } else {
                    categoryName = getString(R.string.search_label_default_category);
                    categoryIconUrl = null;
                }

                final Category category = new Category(
                        "0",
                        categoryName,
                        "0",
                        null);
                category.setCatIconUrl(categoryIconUrl);
                categories.add(
                        0,
                        category);
            }
            // Recommendations are only kept at the top level; once inside a category they are
            // cleared.
            if (currentCategory != null) {
                adapter.clearRecommendations();
            }

            final String headerText = currentCategory != null ? currentCategory.getCatName() : null;
            adapter.setCategories(headerText, categories);
        }

        errorText.setVisibility(View.GONE);
    }

    /**
     * Loads categories for insert ad
     */
    public final void loadInitialCategories() {
        // With a cached match response, any matches are shown again and the root list is reloaded.
        // Otherwise the matches are requested first, and their handler loads the root list
        // afterwards.
        if (categoryResponse != null) {
            if (categoryResponse.hasCategories()) {
                showCategories(
                        categoryResponse.getCategories(),
                        true);
            }
            loadRootCategories();
        } else {
            loadIndicator.setVisibility(View.VISIBLE);
            jsonApi.getCategoryMatches(
                    headline,
                    new TeldetecJsonApiCallback<>(new CategoryMatchesEvent()));
        }
    }

    @Override
    public final void onBackPressed() {
        boolean backPerformed = false;
        // Pops the last parent and reloads it without pushing. With an empty stack, the normal
        // back handling closes the activity.
        if (categoryStack.size() >= 1) {
            final int categoryStackSize = categoryStack.size() - 1;
            currentCategory = categoryStack.get(categoryStackSize);
            categoryStack.remove(categoryStackSize);
            loadCategory(
                    currentCategory,
                    false);
            backPerformed = true;
        }
        if (!backPerformed) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(
            final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection comes first because jsonApi, prefHelper and analytics are used below.
        ComponentInstance.getComponent().inject(this);

        setContentView(R.layout.activity_category);

        toolbar = findViewById(R.id.full_screen_toolbar);
        errorText = findViewById(R.id.category_error_text);
        loadIndicator = findViewById(R.id.category_load_indicator);
        list = findViewById(R.id.category_list);

        // Init Actionbar
        toolbar.setTitle(R.string.choose_category_title);
        ToolbarHelper.setNavigationIcon(
                toolbar, R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        categoryStack = new ArrayList<>();
        currentCategory = null;
        eventBus = EventBus.getDefault();

        // Default case, it opens the category screen to search for a category.
        searchMode = true;

        // searchMode is the inverse of the insert flag, so an intent without that flag stays in
        // search mode.
        if (getIntent() != null) {
            headline = getIntent().getStringExtra(SEARCH_QUERY);
            searchMode = !getIntent().getBooleanExtra(
                    SEARCH_MODE,
                    false);
        } else {
            // Without an intent, sticky responses of all three event types are dropped from the
            // default bus.
            eventBus.removeStickyEvent(GetCategoriesResponseEvent.class);
            eventBus.removeStickyEvent(GetSubCategoriesResponseEvent.class);
            eventBus.removeStickyEvent(CategoryMatchesEvent.class);
        }

        final String moduleName = getIntent().getStringExtra("sourceName");
        analytics.trackScreen(
                this,
                moduleName + " - " + "Category");

        // The adapter receives the final searchMode value, so it must be built after the intent is
        // read.
        adapter = new CategoryAdapter(searchMode);
        adapter.setCategoryListener(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        if (searchMode) {
            mode = CATEGORY_MODE_SEARCH;
            loadRootCategories();
        } else {
            mode = CATEGORY_MODE_INSERT;
            loadInitialCategories();
        }
    }

    public void onEventMainThread(
            GetCategoriesResponseEvent event) {
        // Each handler removes its own event so that event does not stay sticky on the bus.
        eventBus.removeStickyEvent(event);
        loadIndicator.setVisibility(View.INVISIBLE);

        // The response's result code is only checked when there was no unknown error.
        if (!event.isUnknownError() && event.getResponse().isResultCodeOk()) {
            list.setVisibility(View.VISIBLE);
            showCategories(
                    event.getResponse().getCategories(),
                    false);
            return;
        }
        errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Registering in onStart and unregistering in onStop means responses are only handled while
     * the activity is started.
     */
    @Override
    public final void onStart() {
        super.onStart();
        eventBus.register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    public void onEventMainThread(
            GetSubCategoriesResponseEvent event) {

        eventBus.removeStickyEvent(event);
        loadIndicator.setVisibility(View.INVISIBLE);

        final boolean success = !event.isUnknownError() && event.getResponse().isResultCodeOk();

        if (success) {
            final List<Category> categoryList = event.getResponse().getCategories();

            list.setVisibility(View.VISIBLE);

            showCategories(
                    categoryList,
                    false);
            return;
        }

        errorText.setVisibility(View.VISIBLE);

        // Unlike GetCategoriesResponseEvent, a failed page also clears categories and hides the list.
        this.categories = null;

        list.setVisibility(View.GONE);
    }

    /**
     * The three event types share one response type and are told apart only by class.
     */
    public static final class CategoryMatchesEvent
            extends AbstractJsonApiResponseEvent<CategoryResponse> {}

    public static final class GetSubCategoriesResponseEvent
            extends AbstractJsonApiResponseEvent<CategoryResponse> {}

    public static final class GetCategoriesResponseEvent
            extends AbstractJsonApiResponseEvent<CategoryResponse> {}

    public void onEventMainThread(
            CategoryMatchesEvent event) {
        // On success the response is cached for loadInitialCategories and its categories are shown
        // as recommendations. On failure the root list is still loaded.
        eventBus.removeStickyEvent(event);

        if (!event.isUnknownError() && event.getResponse().isResultCodeOk()) {
            categoryResponse = event.getResponse();

            if (categoryResponse.hasCategories()) {
                showCategories(
                        categoryResponse.getCategories(),
                        true);
            }
            loadRootCategories();
        } else {
            loadRootCategories();
        }
    }
}
