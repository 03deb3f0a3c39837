/*
 * Butter Knife binding for the question screen: it finds the required container view in the
 * window's decor view after the BaseActivity binding runs. On unbind it clears the container
 * before the parent's fields, and a second unbind throws because target is nulled on the first.
 */
package pro.zensatro.zensatro.screens.consultation.pages;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class ConsultationQuestionActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ConsultationQuestionActivity target;

    public ConsultationQuestionActivity_ViewBinding(ConsultationQuestionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConsultationQuestionActivity_ViewBinding(ConsultationQuestionActivity target, View source) {
        super(target, source);

        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.consultation_container, "field 'container'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        ConsultationQuestionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;

        super.unbind();
    }
}
