{"views": []}
